/*
 * Stand-in for the class that the AndroidX data binding build step (not available to this Maven build)
 * generates into every app: the root mapper that DataBindingUtil uses, merging the app's mapper and,
 * through its collectDependencies(), the modules' mappers.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.lorberix.compass.DataBinderMapperImpl());
    }
}
