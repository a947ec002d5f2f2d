package unnamed;

public interface LoaderFactory {

    LoadData fetch(FetchRequest request);

    interface FetchRequest {
        DataSource getDataSource();
        Model getModel();
        LoadData load(Model model);
        LoadResult call();
    }
}
