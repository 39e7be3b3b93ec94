package com.nordedex.lottery;

/**
 * One question of the lottery's entry quiz with the answer that passes it.
 */
public class LotteryQuestionsModel {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
