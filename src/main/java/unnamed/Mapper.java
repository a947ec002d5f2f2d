package unnamed;

public interface Mapper<I, O> {
  O apply(I input);
}
