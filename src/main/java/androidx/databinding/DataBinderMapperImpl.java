package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates; it merges the app's own mapper, which in turn
 * brings in the library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.dalrerio.protect.DataBinderMapperImpl());
  }
}
