/*
 * Declares what a fragment's host must provide: keyboard and back handling, progress, messages,
 * fragment switching by class and tag, loading state, refresh and saving translations.
 */
package app.ui

interface FragmentNavigator {
    fun hideKeyboard()

    fun back()

    fun showProgress()

    fun showMessage(message: String, restart: Boolean)

    fun navigateTo(clazz: Class<out BaseFragment>, tag: String, vararg params: Any?)

    fun setLoading(refresh: Boolean, downloadStep: Int)

    fun refresh()

    fun saveTranslation(sourceLang: String, sourceText: String, targetLang: String, translatedText: String)

    fun replaceFragment(clazz: Class<out BaseFragment>, tag: String, addSplashFragment: Boolean)
}
