/*
 * Uses a content provider's onCreate, which Android runs during application start-up before
 * Application.onCreate. At that point it adds PinModules.module to the object returned by
 * KoinHolder.getApplication().
 */
package org.lorberix.mobility.pin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.koin.KoinHolder
import pin.entry.PinModules

/**
 * Registers the pin module's dependency definitions when the provider is created.
 */
class PinEntryProvider : ContentProvider() {
  /**
   * With no context, registration is skipped, but true is still returned, so the provider reports
   * itself as loaded either way.
   */
  override fun onCreate(): Boolean = context?.run {
    KoinHolder.getApplication().modules(listOf(PinModules.module))
    true
  } ?: true

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?
  ): Cursor = TODO("Not yet implemented")

  override fun insert(uri: Uri, values: ContentValues?): Uri = TODO("Not yet implemented")

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?
  ): Int = TODO("Not yet implemented")

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
      TODO("Not yet implemented")

  override fun getType(uri: Uri): String = TODO("Not yet implemented")
}
