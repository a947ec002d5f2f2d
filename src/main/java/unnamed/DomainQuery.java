package unnamed;

/**
 * A DNS question about one domain.
 */
public class DomainQuery {
    public final String domain;

    public DomainQuery(String domain) {
        this.domain = domain;
    }
}
