package androidx.databinding;

/** DataBindingUtil's static initialiser does `new androidx.databinding.DataBinderMapperImpl()`. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selsalio.user.DataBinderMapperImpl());
  }
}
