package marriage;

/**
 * The ten factor columns of one marriage_ms row, as text: factor N is column N (one..ten), "0"
 * when the factor does not match. Column four may be null.
 */
public class MarriageDetail {
    private final String[] factors = new String[10];

    public String getFactor1() { return factors[0]; }
    public String getFactor2() { return factors[1]; }
    public String getFactor3() { return factors[2]; }
    public String getFactor4() { return factors[3]; }
    public String getFactor5() { return factors[4]; }
    public String getFactor6() { return factors[5]; }
    public String getFactor7() { return factors[6]; }
    public String getFactor8() { return factors[7]; }
    public String getFactor9() { return factors[8]; }
    public String getFactor10() { return factors[9]; }

    public void setOne(String value) { factors[0] = value; }
    public void setTwo(String value) { factors[1] = value; }
    public void setThree(String value) { factors[2] = value; }
    public void setFour(String value) { factors[3] = value; }
    public void setFive(String value) { factors[4] = value; }
    public void setSix(String value) { factors[5] = value; }
    public void setSeven(String value) { factors[6] = value; }
    public void setEight(String value) { factors[7] = value; }
    public void setNine(String value) { factors[8] = value; }
    public void setTen(String value) { factors[9] = value; }
}
