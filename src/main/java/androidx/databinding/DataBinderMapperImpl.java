package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; the data binding compiler would generate it. It merges
 * the app's own mapper, com.zensarix.business.DataBinderMapperImpl, which is loaded by name on the
 * first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.zensarix.business.DataBinderMapperImpl");
    }
}
