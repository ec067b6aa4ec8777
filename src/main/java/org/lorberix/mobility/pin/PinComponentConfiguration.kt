package org.lorberix.mobility.pin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinComponentConfiguration(
    /** Controls whether to show the child icon.  **/
    @Json(name = "shouldShowChildIcon")
    @JvmField
    val shouldShowChildIcon: Boolean = false,

    /** Identifier name for the child icon.  **/
    @Json(name = "childIconResource")
    @JvmField
    val childIconResource: String? = null,

    /** Identifier for the child icon.  **/
    val childIconIdentifier: Int = 0,

    /** Identifier name for text to be used for main PIN Creation screen title.  **/
    @Json(name = "pinCreationScreenTitleResource")
    @JvmField
    val pinCreationScreenTitleResource: String? = null,

    /** Identifier for text to be used for main PIN Creation screen title.  **/
    val pinCreationScreenTitleIdentifier: Int = 0,

    /** Identifier name for text to be used for main PIN Creation screen text.  **/
    @Json(name = "pinCreationScreenMessageResource")
    @JvmField
    val pinCreationScreenMessageResource: String? = null,

    /** Identifier for text to be used for main PIN Creation screen text.  **/
    val pinCreationScreenMessageIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Creation Confirmation screen title.  **/
    @Json(name = "pinConfirmationScreenTitleResource")
    @JvmField
    val pinConfirmationScreenTitleResource: String? = null,

    /** Identifier for text to be used for PIN Creation Confirmation screen title.  **/
    val pinConfirmationScreenTitleIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Creation Confirmation screen text. **/
    @Json(name = "pinConfirmationScreenMessageResource")
    @JvmField
    val pinConfirmationScreenMessageResource: String? = null,

    /** Identifier for text to be used for PIN Creation Confirmation screen text. **/
    val pinConfirmationScreenMessageIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Entry screen title.  **/
    @Json(name = "pinEntryScreenTitleResource")
    @JvmField
    val pinEntryScreenTitleResource: String? = null,

    /** Identifier for text to be used for PIN Entry screen title.  **/
    val pinEntryScreenTitleIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Entry screen text. **/
    @Json(name = "pinEntryScreenMessageResource")
    @JvmField
    val pinEntryScreenMessageResource: String? = null,

    /** Identifier for text to be used for PIN Entry screen text. **/
    val pinEntryScreenMessageIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Reset screen title. **/
    @Json(name = "pinResetScreenTitleResource")
    @JvmField
    val pinResetScreenTitleResource: String? = null,

    /** Identifier for text to be used for PIN Reset screen title. **/
    val pinResetScreenTitleIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Reset screen message. **/
    @Json(name = "pinResetScreenMessageResource")
    @JvmField
    val pinResetScreenMessageResource: String? = null,

    /** Identifier for text to be used for PIN Reset Confirmation screen message. **/
    val pinConfirmResetScreenMessageIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Reset Confirmation screen title. **/
    @Json(name = "pinConfirmResetScreenTitleResource")
    @JvmField
    val pinConfirmResetScreenTitleResource: String? = null,

    /** Identifier for text to be used for PIN Reset Confirmation screen title. **/
    val pinConfirmResetScreenTitleIdentifier: Int = 0,

    /** Identifier name for text to be used for PIN Reset Confirmation screen message. **/
    @Json(name = "pinConfirmResetScreenMessageResource")
    @JvmField
    val pinConfirmResetScreenMessageResource: String? = null,

    /** Identifier for text to be used for PIN Reset screen message. **/
    val pinResetScreenMessageIdentifier: Int = 0,

    /** Identifier name for color to be used for toolbar title colors on PIN Entry screen. **/
    @Json(name = "pinEntryToolbarColorResource")
    @JvmField
    val pinEntryToolbarColorResource: String? = null,

    /** Identifier for color to be used for toolbar title colors on PIN Entry screen. **/
    val pinEntryToolbarColorIdentifier: Int = 0,

    /** Identifier name for color to be used for toolbar title colors on PIN Reset screen. **/
    @Json(name = "pinResetToolbarColorResource")
    @JvmField
    val pinResetToolbarColorResource: String? = null,

    /** Identifier for color to be used for toolbar title colors on PIN Reset screen. **/
    val pinResetToolbarColorIdentifier: Int = 0,

    /** Identifier name for color to be used for toolbar title colors on PIN Confirmation Reset screen. **/
    @Json(name = "pinConfirmResetToolbarColorResource")
    @JvmField
    val pinConfirmResetToolbarColorResource: String? = null,

    /** Identifier for color to be used for toolbar title colors on PIN Confirmation Reset screen. **/
    val pinConfirmResetToolbarColorIdentifier: Int = 0,
)
