// Stand-in for the colour picker's listener: receives the colour chosen with OK.
package yuku.ambilwarna;

public interface h {
    void a(int color);
}
