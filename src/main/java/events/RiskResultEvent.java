package events;

/** Posted on the EventBus when the page reports the risk assessment done (lbRiskResult). */
public class RiskResultEvent {
}
