package app.auth;

public final class OkHttpLogger implements t9.a_2.b_2 {
    @Override
    public void a(String message) {
        t3.e_2.l(message, "message");
        // Routes each message through qb.a_2 tagged "OkHttp".
        qb.a_2.a("OkHttp").a(message);
    }
}
