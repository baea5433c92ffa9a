package fragments;

/** The Wednesday tab of the lizard noise screen. */
public class Tab4Fragment extends LizardNoiseDayFragment {
    public Tab4Fragment() {}

    public Tab4Fragment(String lang) {
        super("Wednesday", lang);
    }
}
