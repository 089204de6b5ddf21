package events;

/** Posted on the EventBus when the page reports a questionnaire finished (lbQuestionnaireResult). */
public class QuestionnaireResultEvent {
    public final String type;
    public final boolean success;
    public final String message;

    public QuestionnaireResultEvent(String type, boolean success, String message) {
        this.type = type;
        this.success = success;
        this.message = message;
    }
}
