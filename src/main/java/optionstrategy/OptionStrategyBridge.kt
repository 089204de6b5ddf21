package optionstrategy

/**
 * The page-side bridge MarketOptionStrategyService computes strategy fields through (held with
 * setBridge/clearBridge, or passed per call). No caller in the first commit calls a member of it yet.
 */
interface OptionStrategyBridge
