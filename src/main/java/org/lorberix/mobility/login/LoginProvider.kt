package org.lorberix.mobility.login

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.auth.LoginUrls
import app.koin.KoinHolder

/**
 * ContentProvider of the Login Component that loads its Koin module when the provider is created.
 *
 * It provides no data; the data access methods are not implemented.
 */
class LoginProvider : ContentProvider() {
    /**
     * Loads [LoginUrls.koinModule] into the [KoinHolder]'s application when a context is available.
     *
     * @return always true
     */
    override fun onCreate(): Boolean {
        // Without a context no module is loaded, yet the provider still reports a successful
        // start.
        context?.let {
            val listModule =
                listOf(
                    LoginUrls.koinModule,
                )
            // The modules load as a side effect of provider creation, which Android runs during
            // process start before Application.onCreate. No query or other data call is needed to
            // trigger it.
            KoinHolder.getApplication().modules(listModule)
        }
        return true
    }

    // Stub implementations: these satisfy the ContentProvider abstract contract but throw TODO() if called.
    
    /**
     * Not implemented - provider does not provide data access operations.
     * @throws kotlin.NotImplementedError if called
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }

    /**
     * Not implemented - provider does not provide MIME type information.
     * @throws kotlin.NotImplementedError if called
     */
    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    /**
     * Not implemented - provider does not support data insertion.
     * @throws kotlin.NotImplementedError if called
     */
    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        TODO("Not yet implemented")
    }

    /**
     * Not implemented - provider does not support data queries.
     * @throws kotlin.NotImplementedError if called
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        TODO("Not yet implemented")
    }

    /**
     * Not implemented - provider does not support data updates.
     * @throws kotlin.NotImplementedError if called
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }
}
