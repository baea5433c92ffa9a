/*
 * Mutable holder for a zodiac entry's detail, sign and title; ZodiacCardAdapter reads the sign
 * string to choose which card image to show.
 */
package app.zodiac;

public class ZodiacInfo {

    private String detail;

    private String sign;

    private String title;

    public String getDetail() {
        return detail;
    }

    public String getSign() {
        return sign;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
