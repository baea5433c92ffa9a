package maniyadi;

/**
 * One maniyadi row: a foot count and what it means.
 */
public class ManiyadiInfo {
    private String feetNo, feetDesc;

    public String getFeetNo() { return feetNo; }
    public String getFeetDesc() { return feetDesc; }

    public void setFeetNo(String feetNo) { this.feetNo = feetNo; }
    public void setFeetDesc(String feetDesc) { this.feetDesc = feetDesc; }
}
