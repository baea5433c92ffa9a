package nakshatra;

/**
 * One nakshatra row as the star sheet shows it: name is the star, subtitle and description the
 * two general texts, line1..line8 the four quarters (pada) with their texts.
 */
public class NakshatraInfo {
    public String rasi, name, title, subtitle, description;
    public String line1, line2, line3, line4, line5, line6, line7, line8;

    public String getName() { return name; }

    public void setRasi(String rasi) { this.rasi = rasi; }
    public void setStar(String star) { this.name = star; }
    public void setTitle(String title) { this.title = title; }
    public void setDesc(String desc) { this.subtitle = desc; }
    public void setGeneralDesc(String generalDesc) { this.description = generalDesc; }
    public void setFirst(String first) { this.line1 = first; }
    public void setFirstDesc(String firstDesc) { this.line2 = firstDesc; }
    public void setSecond(String second) { this.line3 = second; }
    public void setSecondDesc(String secondDesc) { this.line4 = secondDesc; }
    public void setThird(String third) { this.line5 = third; }
    public void setThirdDesc(String thirdDesc) { this.line6 = thirdDesc; }
    public void setForth(String forth) { this.line7 = forth; }
    public void setForthDesc(String forthDesc) { this.line8 = forthDesc; }
}
