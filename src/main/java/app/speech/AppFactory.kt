/*
 * Each call builds a new AppPreferences from the given Context.
 */
package app.speech

import android.content.Context

object AppFactory : (Context) -> AppPreferences {
    override fun invoke(context: Context): AppPreferences {
        return AppPreferences(context)
    }
}
