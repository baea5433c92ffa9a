/*
 * Plain holder for one reminder row: ReminderAdapter shows title, subtitle and note, and
 * highlights the row when date equals today's dd-MM-yyyy string.
 */
package app.birthday.ui;

public class ReminderItem {
	private String title;
	private String subtitle;
	private String date;
	private String note;

	public String getTitle(){ return title;	}
	public String getSubtitle(){ return subtitle;}
	public String getDate(){ return date;}
	public String getNote(){ return note;}

	public void setTitle(String t){ this.title = t;}
	public void setSubtitle(String s){ this.subtitle = s;}
	public void setDate(String d){ this.date = d;}
	public void setNote(String n){ this.note = n;}
}
