package fragments;

/** The Sunday tab of the lizard noise screen. */
public class Tab1Fragment extends LizardNoiseDayFragment {
    public Tab1Fragment() {}

    public Tab1Fragment(String lang) {
        super("Sunday", lang);
    }
}
