/*
 * Holds one exam question's display strings: its number, its text and four option labels. No field
 * changes after construction, and none is checked, so a null goes straight through to the
 * adapter's setText calls.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam;

/**
 * One question built in place by Myinsti_TodayExam_4: its number, text and four options.
 */
public class Myinsti_TodayExam_4_Model {

    /**
     * no is kept as a String, so the adapter can pass it to setText as text rather than as a
     * resource id.
     */
    private String no, question, opt1, opt2, opt3, opt4;

    public Myinsti_TodayExam_4_Model(String no, String question, String opt1, String opt2, String opt3, String opt4) {
        this.no = no;
        this.question = question;
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;
        this.opt4 = opt4;
    }

    public String getNo() {
        return no;
    }

    public String getQuestion() {
        return question;
    }

    public String getOpt1() {
        return opt1;
    }

    public String getOpt2() {
        return opt2;
    }

    public String getOpt3() {
        return opt3;
    }

    public String getOpt4() {
        return opt4;
    }
}
