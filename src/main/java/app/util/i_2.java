/*
 * Three hooks: two take an i.a_2, one builds one from a callback.
 */
package app.util;

public interface i_2 {
    void m(i.a_2 mode);

    void t(i.a_2 mode);

    i.a_2 w(i.a_2.a_3 callback);
}
