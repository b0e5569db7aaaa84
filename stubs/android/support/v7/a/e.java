// Stand-in for the support library's activity base class, under the name that the code gives it:
// a plain Activity.
package android.support.v7.a;

public class e extends android.app.Activity
{
}
