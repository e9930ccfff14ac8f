package e.n.a.f;

/** SPUtils keys of the logged-in user. */
public class e_2 {
    public static final String TOKEN = "token";
    public static final String USERNAME = "username";
    public static final String USERROLE = "userrole";
}
