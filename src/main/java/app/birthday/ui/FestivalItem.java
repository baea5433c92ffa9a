/*
 * Plain holder for one grid cell. All fields start null, and CalendarGridAdapter calls isEmpty on
 * badge, festivalType and date, so those three must be set before display.
 */
package app.birthday.ui;

public class FestivalItem {
	private String title;
	private String detail;
	/**
	 * Expected in dd-MM-yyyy form for the today check; an empty string marks a filler cell.
	 */
	private String date;
	private String key;
	private String festivalType;
	private String note;
	private String badge;

	public String getTitle(){ return title;	}
	public String getDate(){ return date;}
	public String getKey(){ return key;}
	public String getFestivalType(){ return festivalType;}
	public String getNote(){ return note;}
	public String getBadge(){ return badge;}
	public String getDetail(){ return detail;}

	public void setTitle(String t){ this.title = t;}
	public void setDate(String d){ this.date = d;}
	public void setKey(String k){ this.key = k;}
	public void setFestivalType(String f){ this.festivalType = f;}
	public void setNote(String n){ this.note = n;}
	public void setBadge(String b){ this.badge = b;}
	public void setDetail(String l){ this.detail = l;}
}
