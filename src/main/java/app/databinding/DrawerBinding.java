/*
 * Gathers the main screen's drawer, its translate content binding and its side menu binding into
 * one object built from parts found elsewhere.
 */
package app.databinding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerBinding {

    public final ButtonsBinding menuBinding;
    public final DrawerLayout navDrawer;
    public final DrawerLayout drawer;
    public final TranslateBinding contentBinding;
    // The content under the names the fragments and listeners use.
    public final TranslateBinding activityMain, content, splashLayout;

    /**
     * The ad container and the NavigationView are dropped. The first DrawerLayout goes to drawer
     * and the second to navDrawer, and all four content fields share one TranslateBinding.
     */
    public DrawerBinding(
            DrawerLayout drawerLayout,
            TranslateBinding translateBinding,
            DrawerLayout drawerLayout2,
            AdContainerBinding adContainerBinding,
            ButtonsBinding buttonsBinding,
            NavigationView navigationView) {

        this.drawer = drawerLayout;
        this.contentBinding = translateBinding;
        this.activityMain = translateBinding;
        this.content = translateBinding;
        this.splashLayout = translateBinding;

        this.navDrawer = drawerLayout2;
        this.menuBinding = buttonsBinding;
    }
}
