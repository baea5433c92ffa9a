package panchami;

/**
 * One panchami row: the star, the house-blockage text and its length in months.
 */
public class PanchamiInfo {
    private String star, blockage, month;

    public String getStar() { return star; }
    public String getBlockage() { return blockage; }
    public String getMonth() { return month; }

    public void setStar(String star) { this.star = star; }
    public void setBlockage(String blockage) { this.blockage = blockage; }
    public void setMonth(String month) { this.month = month; }

    /** The row as one line of text, for lists of strings. */
    @Override
    public String toString() { return star + " - " + blockage + " - " + month; }
}
