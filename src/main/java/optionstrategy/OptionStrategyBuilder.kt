package optionstrategy

/**
 * What OptionStrategyCoreService.buildStrategy hands to its caller to set up the option strategies
 * app-wide. No caller in the first commit sets anything on it yet.
 */
class OptionStrategyBuilder
