package app.camera.capture;

/**
 * Posted task that acts only while the fragment is still added (E()), so running it after detach
 * does nothing.
 */
public final class ShowTranslationRunnable implements Runnable {
    public final CameraTranslatorFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        int mode = CameraTranslatorFragment.DEFAULT_FLAG;
        f.p.c.j_2.e(cameraTranslatorFragment, "this$0");
        if (cameraTranslatorFragment.E()) {
            c.p.b.e_2 n0 = cameraTranslatorFragment.n0();
            f.p.c.j_2.d(n0, "requireActivity()");
            // n0 is called with false and 1; its effect is not visible from this class.
            d.d.b.c.a.n0(n0, false, 1);
        }
    }

    public ShowTranslationRunnable(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
