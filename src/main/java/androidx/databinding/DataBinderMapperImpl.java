// Stands in for the mapper the data-binding build tool would generate; the runtime loads it by name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.binding.BindingMapper());
    }
}
