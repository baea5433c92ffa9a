package fragments;

/** The Tuesday tab of the lizard noise screen. */
public class Tab3Fragment extends LizardNoiseDayFragment {
    public Tab3Fragment() {}

    public Tab3Fragment(String lang) {
        super("Tuesday", lang);
    }
}
