package lizardnoise;

/**
 * One lizard_noise row: the English weekday, the direction of the sound and its meaning.
 */
public class LizardNoiseItem {
    private String day, direction, benefit;

    public String getDay() { return day; }
    public String getDirection() { return direction; }
    public String getBenefit() { return benefit; }

    public void setDay(String day) { this.day = day; }
    public void setDirection(String direction) { this.direction = direction; }
    public void setBenefit(String benefit) { this.benefit = benefit; }
}
