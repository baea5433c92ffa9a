package marriage;

/**
 * One marriage_mc row seen from the searched star: the other star's 1-based number and the score.
 */
public class MarriageMatch {
    private String name, result;

    public String getName() { return name; }
    public String getResult() { return result; }

    public void setName(String name) { this.name = name; }
    public void setResult(String result) { this.result = result; }
}
