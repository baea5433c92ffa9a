package lizardfall;

/**
 * One lizard_fall row: the body part and what a fall on its right or left side means.
 */
public class LizardFallInfo {
    private String organs, rightSide, leftSide;

    public String getOrgans() { return organs; }
    public String getRightSide() { return rightSide; }
    public String getLeftSide() { return leftSide; }

    public void setOrgans(String organs) { this.organs = organs; }
    public void setRightSide(String rightSide) { this.rightSide = rightSide; }
    public void setLeftSide(String leftSide) { this.leftSide = leftSide; }
}
