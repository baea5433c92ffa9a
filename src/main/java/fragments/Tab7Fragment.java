package fragments;

/** The Saturday tab of the lizard noise screen. */
public class Tab7Fragment extends LizardNoiseDayFragment {
    public Tab7Fragment() {}

    public Tab7Fragment(String lang) {
        super("Saturday", lang);
    }
}
