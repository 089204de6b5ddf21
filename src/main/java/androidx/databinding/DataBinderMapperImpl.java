package androidx.databinding;

/**
 * The app-level mapper in the form the data-binding compiler generates: it merges the mappers of
 * the app's modules that declare binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melritec.trade.DataBinderMapperImpl());
    addMapper(new com.melritec.performance.DataBinderMapperImpl());
    addMapper(new com.melritec.market.DataBinderMapperImpl());
  }
}
