package fragments;

/** The Monday tab of the lizard noise screen. */
public class Tab2Fragment extends LizardNoiseDayFragment {
    public Tab2Fragment() {}

    public Tab2Fragment(String lang) {
        super("Monday", lang);
    }
}
