package fragments;

/** The Friday tab of the lizard noise screen. */
public class Tab6Fragment extends LizardNoiseDayFragment {
    public Tab6Fragment() {}

    public Tab6Fragment(String lang) {
        super("Friday", lang);
    }
}
