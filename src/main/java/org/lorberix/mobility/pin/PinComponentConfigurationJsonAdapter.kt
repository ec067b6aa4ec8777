/*
 * Converts PinComponentConfiguration to and from a JSON object with 29 keys, listed in options:
 * one boolean, fourteen nullable strings and fourteen ints. Reading matches each key to its index
 * through options and decodes its value with one of three shared Moshi adapters. It also clears
 * that index's bit in a presence mask. When every key was seen, the primary constructor is called
 * directly. Otherwise the mask goes to the Kotlin default-argument constructor, found once by
 * reflection and cached in constructorRef, so absent properties take their declared defaults.
 * Writing walks the properties in the same order as options.
 */
package org.lorberix.mobility.pin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.auth.ResponseHelper

/**
 * The serialized JSON adapter for [PinComponentConfiguration].
 */
class PinComponentConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PinComponentConfiguration>() {

  /**
   * A name's position in this list is its case number in fromJson and the bit it clears in mask0.
   * Reordering or inserting a name must therefore be matched in the when branches, the mask
   * constants and the constructor argument order. selectName compares each key against these
   * prepared names and returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shouldShowChildIcon",
      "childIconResource", "childIconIdentifier",
      "pinCreationScreenTitleResource", "pinCreationScreenTitleIdentifier",
      "pinCreationScreenMessageResource", "pinCreationScreenMessageIdentifier",
      "pinConfirmationScreenTitleResource", "pinConfirmationScreenTitleIdentifier",
      "pinConfirmationScreenMessageResource", "pinConfirmationScreenMessageIdentifier",
      "pinEntryScreenTitleResource", "pinEntryScreenTitleIdentifier",
      "pinEntryScreenMessageResource", "pinEntryScreenMessageIdentifier",
      "pinResetScreenTitleResource", "pinResetScreenTitleIdentifier",
      "pinResetScreenMessageResource", "pinConfirmResetScreenMessageIdentifier",
      "pinConfirmResetScreenTitleResource", "pinConfirmResetScreenTitleIdentifier",
      "pinConfirmResetScreenMessageResource", "pinResetScreenMessageIdentifier",
      "pinEntryToolbarColorResource", "pinEntryToolbarColorIdentifier",
      "pinResetToolbarColorResource", "pinResetToolbarColorIdentifier",
      "pinConfirmResetToolbarColorResource", "pinConfirmResetToolbarColorIdentifier")

  /**
   * One adapter per value type is shared by every property of that type. The third argument is the
   * property name Moshi uses in its message if no adapter can be found, not a binding to that one
   * property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "shouldShowChildIcon")

  /**
   * Serves all fourteen nullable String properties. Its result is stored without a null check, so
   * a JSON null leaves that property null and still counts as present.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "childIconResource")

  /**
   * Serves all fourteen Int properties. A null result for any of them is turned into Moshi's
   * unexpected-null exception, naming the key and the reader's path.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "childIconIdentifier")

  @Volatile
  private var constructorRef: Constructor<PinComponentConfiguration>? = null

  /**
   * Requires the reader to be positioned at the start of a JSON object, otherwise beginObject
   * throws. The locals start as placeholders (false, null, 0). When a key is missing, its mask bit
   * stays set and Kotlin uses the declared default instead of the placeholder.
   */
  override fun fromJson(reader: JsonReader): PinComponentConfiguration {
    var showChildIcon = false
    var childIconResource: String? = null
    var childIconIdentifier = 0
    var pinCreationScreenTitleResource: String? = null
    var pinCreationScreenTitleIdentifier = 0
    var pinCreationScreenMessageResource: String? = null
    var pinCreationScreenMessageIdentifier = 0
    var pinConfirmationScreenTitleResource: String? = null
    var pinConfirmationScreenTitleIdentifier = 0
    var pinConfirmationScreenMessageResource: String? = null
    var pinConfirmationScreenMessageIdentifier = 0
    var pinEntryScreenTitleResource: String? = null
    var pinEntryScreenTitleIdentifier = 0
    var pinEntryScreenMessageResource: String? = null
    var pinEntryScreenMessageIdentifier = 0
    var pinResetScreenTitleResource: String? = null
    var pinResetScreenTitleIdentifier = 0
    var pinResetScreenMessageResource: String? = null
    var pinConfirmResetScreenMessageIdentifier = 0
    var pinConfirmResetScreenTitleResource: String? = null
    var pinConfirmResetScreenTitleIdentifier = 0
    var pinConfirmResetScreenMessageResource: String? = null
    var pinResetScreenMessageIdentifier = 0
    var pinEntryToolbarColorResource: String? = null
    var pinEntryToolbarColorIdentifier = 0
    var pinResetToolbarColorResource: String? = null
    var pinResetToolbarColorIdentifier = 0
    var pinConfirmResetToolbarColorResource: String? = null
    var pinConfirmResetToolbarColorIdentifier = 0
    // Presence mask: all 32 bits start set, and reading key index i clears bit i. Example: an
    // object with only shouldShowChildIcon and childIconIdentifier ends as -1 with bits 0 and 2
    // cleared, which is 0xfffffffa. That takes the reflective path, with bits 1 and 3 to 28 still
    // selecting defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value and clears the same bit again, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          /*
           * Unknown name, skip it.
           */
          reader.skipName()
          // skipValue also consumes a nested object or array in full, so an unknown key with a
          // structured value leaves the reader at the next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null is rejected here instead of falling back to the default. The throw leaves
          // the method before the mask is touched.
          showChildIcon = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shouldShowChildIcon", "shouldShowChildIcon", reader)
          // 0xfffffffe is every bit except bit 0, so this marks index 0 as supplied. The constant
          // in each later branch moves that single zero bit to the branch's own index.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null is kept. Because the bit is still cleared, that null replaces
          // whatever default the class declares for this property.
          childIconResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Same rule for every Int key: a value must be present and non-null, or reading stops
          // with an exception that names this key.
          childIconIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("childIconIdentifier", "childIconIdentifier", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pinCreationScreenTitleResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pinCreationScreenTitleIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinCreationScreenTitleIdentifier",
                  "pinCreationScreenTitleIdentifier", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pinCreationScreenMessageResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          pinCreationScreenMessageIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinCreationScreenMessageIdentifier",
                  "pinCreationScreenMessageIdentifier", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pinConfirmationScreenTitleResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pinConfirmationScreenTitleIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinConfirmationScreenTitleIdentifier",
                  "pinConfirmationScreenTitleIdentifier", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          pinConfirmationScreenMessageResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          pinConfirmationScreenMessageIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinConfirmationScreenMessageIdentifier",
                  "pinConfirmationScreenMessageIdentifier", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          pinEntryScreenTitleResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          pinEntryScreenTitleIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinEntryScreenTitleIdentifier",
                  "pinEntryScreenTitleIdentifier", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          pinEntryScreenMessageResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          pinEntryScreenMessageIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinEntryScreenMessageIdentifier",
                  "pinEntryScreenMessageIdentifier", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          pinResetScreenTitleResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          pinResetScreenTitleIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinResetScreenTitleIdentifier",
                  "pinResetScreenTitleIdentifier", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          pinResetScreenMessageResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // Index 18 is pinConfirmResetScreenMessageIdentifier and index 22 is
          // pinResetScreenMessageIdentifier, as in options, in the constructor argument order and
          // in toJson. The four places must change together.
          pinConfirmResetScreenMessageIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinConfirmResetScreenMessageIdentifier",
                  "pinConfirmResetScreenMessageIdentifier", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          pinConfirmResetScreenTitleResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          pinConfirmResetScreenTitleIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinConfirmResetScreenTitleIdentifier",
                  "pinConfirmResetScreenTitleIdentifier", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          pinConfirmResetScreenMessageResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          pinResetScreenMessageIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinResetScreenMessageIdentifier",
                  "pinResetScreenMessageIdentifier", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          pinEntryToolbarColorResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          pinEntryToolbarColorIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinEntryToolbarColorIdentifier",
                  "pinEntryToolbarColorIdentifier", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          pinResetToolbarColorResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          pinResetToolbarColorIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinResetToolbarColorIdentifier",
                  "pinResetToolbarColorIdentifier", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          pinConfirmResetToolbarColorResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          pinConfirmResetToolbarColorIdentifier = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pinConfirmResetToolbarColorIdentifier",
                  "pinConfirmResetToolbarColorIdentifier", reader)
          // Bit 28 is the highest index in use; bits 29 to 31 are never cleared by any branch.
          mask0 = mask0 and 0xefffffff.toInt()
        }
      }
    }
    // Consumes the closing brace, so the reader is left after this object for the caller.
    reader.endObject()
    // 0xe0000000 keeps only bits 29 to 31 set, the state reached only when all keys 0 to 28 were
    // read at least once. The primary constructor then receives every value as read, and no
    // reflection runs.
    if (mask0 == 0xe0000000.toInt()) {
      return PinComponentConfiguration(showChildIcon, childIconResource, childIconIdentifier,
          pinCreationScreenTitleResource, pinCreationScreenTitleIdentifier,
          pinCreationScreenMessageResource, pinCreationScreenMessageIdentifier,
          pinConfirmationScreenTitleResource, pinConfirmationScreenTitleIdentifier,
          pinConfirmationScreenMessageResource, pinConfirmationScreenMessageIdentifier,
          pinEntryScreenTitleResource, pinEntryScreenTitleIdentifier,
          pinEntryScreenMessageResource, pinEntryScreenMessageIdentifier,
          pinResetScreenTitleResource, pinResetScreenTitleIdentifier,
          pinResetScreenMessageResource, pinConfirmResetScreenMessageIdentifier,
          pinConfirmResetScreenTitleResource, pinConfirmResetScreenTitleIdentifier,
          pinConfirmResetScreenMessageResource, pinResetScreenMessageIdentifier,
          pinEntryToolbarColorResource, pinEntryToolbarColorIdentifier,
          pinResetToolbarColorResource, pinResetToolbarColorIdentifier,
          pinConfirmResetToolbarColorResource, pinConfirmResetToolbarColorIdentifier)
    } else {
      // The Kotlin synthetic constructor takes the 29 property types in order, then an Int mask
      // whose set bits select the declared default for that position, then a
      // DefaultConstructorMarker. This lookup runs only while constructorRef is still null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PinComponentConfiguration> =
          this.constructorRef ?: PinComponentConfiguration::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed unchanged and the marker argument is null. Placeholder values in positions
      // whose bit is set are replaced by the defaults. Any exception thrown while constructing the
      // object reaches the caller wrapped in an InvocationTargetException by reflection.
      return localConstructor.newInstance(showChildIcon, childIconResource, childIconIdentifier,
          pinCreationScreenTitleResource, pinCreationScreenTitleIdentifier,
          pinCreationScreenMessageResource, pinCreationScreenMessageIdentifier,
          pinConfirmationScreenTitleResource, pinConfirmationScreenTitleIdentifier,
          pinConfirmationScreenMessageResource, pinConfirmationScreenMessageIdentifier,
          pinEntryScreenTitleResource, pinEntryScreenTitleIdentifier, pinEntryScreenMessageResource,
          pinEntryScreenMessageIdentifier, pinResetScreenTitleResource,
          pinResetScreenTitleIdentifier, pinResetScreenMessageResource,
          pinConfirmResetScreenMessageIdentifier, pinConfirmResetScreenTitleResource,
          pinConfirmResetScreenTitleIdentifier, pinConfirmResetScreenMessageResource,
          pinResetScreenMessageIdentifier, pinEntryToolbarColorResource,
          pinEntryToolbarColorIdentifier, pinResetToolbarColorResource,
          pinResetToolbarColorIdentifier, pinConfirmResetToolbarColorResource,
          pinConfirmResetToolbarColorIdentifier, mask0, null)
    }
  }

  /**
   * Emits one object in the key order of options: the boolean first, then alternating string and
   * int properties.
   */
  override fun toJson(writer: JsonWriter, value: PinComponentConfiguration?) {
    // A null value throws instead of writing JSON null. Moshi's nullSafe() wrapper handles null
    // before this method would be reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shouldShowChildIcon")
    booleanAdapter.toJson(writer, value.shouldShowChildIcon)
    writer.name("childIconResource")
    stringAdapter.toJson(writer, value.childIconResource)
    writer.name("childIconIdentifier")
    // The helper receives the int value, the shared int adapter, the writer and the key of the
    // following property. This method itself never calls writer.name for that following key, so
    // the string value written next comes right after whatever this call emits.
    ResponseHelper.writeIntField(value.childIconIdentifier, intAdapter, writer, "pinCreationScreenTitleResource")
    stringAdapter.toJson(writer, value.pinCreationScreenTitleResource)
    writer.name("pinCreationScreenTitleIdentifier")
    ResponseHelper.writeIntField(value.pinCreationScreenTitleIdentifier, intAdapter, writer, "pinCreationScreenMessageResource")
    stringAdapter.toJson(writer, value.pinCreationScreenMessageResource)
    writer.name("pinCreationScreenMessageIdentifier")
    ResponseHelper.writeIntField(value.pinCreationScreenMessageIdentifier, intAdapter, writer, "pinConfirmationScreenTitleResource")
    stringAdapter.toJson(writer, value.pinConfirmationScreenTitleResource)
    writer.name("pinConfirmationScreenTitleIdentifier")
    ResponseHelper.writeIntField(value.pinConfirmationScreenTitleIdentifier, intAdapter, writer, "pinConfirmationScreenMessageResource")
    stringAdapter.toJson(writer, value.pinConfirmationScreenMessageResource)
    writer.name("pinConfirmationScreenMessageIdentifier")
    ResponseHelper.writeIntField(value.pinConfirmationScreenMessageIdentifier, intAdapter, writer, "pinEntryScreenTitleResource")
    stringAdapter.toJson(writer, value.pinEntryScreenTitleResource)
    writer.name("pinEntryScreenTitleIdentifier")
    ResponseHelper.writeIntField(value.pinEntryScreenTitleIdentifier, intAdapter, writer, "pinEntryScreenMessageResource")
    stringAdapter.toJson(writer, value.pinEntryScreenMessageResource)
    writer.name("pinEntryScreenMessageIdentifier")
    ResponseHelper.writeIntField(value.pinEntryScreenMessageIdentifier, intAdapter, writer, "pinResetScreenTitleResource")
    stringAdapter.toJson(writer, value.pinResetScreenTitleResource)
    writer.name("pinResetScreenTitleIdentifier")
    ResponseHelper.writeIntField(value.pinResetScreenTitleIdentifier, intAdapter, writer, "pinResetScreenMessageResource")
    stringAdapter.toJson(writer, value.pinResetScreenMessageResource)
    writer.name("pinConfirmResetScreenMessageIdentifier")
    // The same pattern holds for every writeIntField call: each is handed the key that comes next
    // in options, here index 19.
    ResponseHelper.writeIntField(value.pinConfirmResetScreenMessageIdentifier, intAdapter, writer, "pinConfirmResetScreenTitleResource")
    stringAdapter.toJson(writer, value.pinConfirmResetScreenTitleResource)
    writer.name("pinConfirmResetScreenTitleIdentifier")
    ResponseHelper.writeIntField(value.pinConfirmResetScreenTitleIdentifier, intAdapter, writer, "pinConfirmResetScreenMessageResource")
    stringAdapter.toJson(writer, value.pinConfirmResetScreenMessageResource)
    writer.name("pinResetScreenMessageIdentifier")
    ResponseHelper.writeIntField(value.pinResetScreenMessageIdentifier, intAdapter, writer, "pinEntryToolbarColorResource")
    stringAdapter.toJson(writer, value.pinEntryToolbarColorResource)
    writer.name("pinEntryToolbarColorIdentifier")
    ResponseHelper.writeIntField(value.pinEntryToolbarColorIdentifier, intAdapter, writer, "pinResetToolbarColorResource")
    stringAdapter.toJson(writer, value.pinResetToolbarColorResource)
    writer.name("pinResetToolbarColorIdentifier")
    ResponseHelper.writeIntField(value.pinResetToolbarColorIdentifier, intAdapter, writer, "pinConfirmResetToolbarColorResource")
    stringAdapter.toJson(writer, value.pinConfirmResetToolbarColorResource)
    writer.name("pinConfirmResetToolbarColorIdentifier")
    // The last property has no following key, so its int goes straight through intAdapter before
    // the object is closed.
    intAdapter.toJson(writer, value.pinConfirmResetToolbarColorIdentifier)
    writer.endObject()
  }

  /**
   * Label shown when Moshi prints or reports this adapter.
   */
  override fun toString(): String = "GeneratedJsonAdapter(PinComponentConfiguration)"
}
