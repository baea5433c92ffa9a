package fragments;

/** The Thursday tab of the lizard noise screen. */
public class Tab5Fragment extends LizardNoiseDayFragment {
    public Tab5Fragment() {}

    public Tab5Fragment(String lang) {
        super("Thursday", lang);
    }
}
