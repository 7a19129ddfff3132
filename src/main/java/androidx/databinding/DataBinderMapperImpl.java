package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; the data binding compiler would generate it. It merges
 * the app's own mapper, com.zensarix.business.DataBinderMapperImpl (addMapper(String) would take a
 * package name, not a class name).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zensarix.business.DataBinderMapperImpl());
    }
}
