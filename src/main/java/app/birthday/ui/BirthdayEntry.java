/*
 * A plain holder for one entry's date, name, relation and age, all stored as strings.
 * BirthdayListAdapter highlights an entry only when its date text matches today formatted as
 * dd-MM-yyyy.
 */
package app.birthday.ui;

public class BirthdayEntry {
    private String date, name, relation, age;

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public String getDate() {
        return date;
    }

    public String getAge() {
        return age;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
