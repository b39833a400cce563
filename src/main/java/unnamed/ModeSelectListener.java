package unnamed;

/**
 * Choice made in the wallpaper mode dialogs (DialogHelper).
 */
public interface ModeSelectListener {

    /**
     * @param mode the wallpaper mode: in the voice dialog the mode it was opened with; in the
     *             setting dialog 1 home screen, 2 lock screen, 3 both
     * @param mute in the voice dialog: true when "sound off" was chosen (the setting dialog
     *             always gives true)
     */
    void onModeSelected(int mode, boolean mute);
}
