/*
 * Starts the Koin dependency container when Android creates this provider: onCreate passes the
 * provider's context to the private startKoin, which installs the Koin logger and, if there is a
 * context, the Android context and the base module.
 */
package org.lorberix.mobility.base

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import di.base
import logging.KoinLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BaseProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        startKoin(this.context)

        // Returning true tells Android that the provider was created successfully.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        TODO("Not yet implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }

    /**
     * With a null context Koin still starts, but with only the logger, no Android context and no
     * modules loaded.
     */
    private fun startKoin(context: Context?) {
        startKoin {
            logger(KoinLogger)
            context?.let { ctx ->
                androidContext(ctx)
                modules(base)
            }
        }
    }
}
