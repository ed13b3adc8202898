/*
 * Holds nine outlined ImageVector icons for the chat UI as static constants. Reply, edit and push
 * pin come ready-made from the Compose material icons library. The other six are built in the
 * static initialiser from runs of path commands on an N.V0 and then stored here and in an outside
 * static holder field. That holder is read first, and when it already has a value no path is built
 * and the stored vector is reused. Only five icons have getters, so copy, forward, delete and
 * download are read through their public fields.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ReplyKt;
import androidx.compose.material.icons.outlined.EditKt;
import androidx.compose.material.icons.outlined.PushPinKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.ArrayList;

public abstract class AppIcons {
    public static final ImageVector primaryIcon = ReplyKt.getReply(Icons.AutoMirrored.Outlined.INSTANCE);
    public static final ImageVector copy;
    public static final ImageVector secondaryIcon;
    public static final ImageVector tertiaryIcon;
    public static final ImageVector forward;
    public static final ImageVector checkCircle;
    public static final ImageVector delete;
    public static final ImageVector download;
    public static final ImageVector bookmark;

    // Each vector is built once and cached in its shared holder field
    static {
        // The holder x4.b_2.e is checked first. Only when it is still null is the copy icon built
        // and written back, so any later reader of that holder gets this same vector instead of a
        // new one.
        ImageVector copyIcon = x4.b_2.e;
        if (copyIcon == null) {
            // The copy icon is named Outlined.ContentCopy and uses a 24 by 24 size and viewport.
            // The forward builder below passes true in the boolean slot, while every other builder
            // here passes false.
            m0.e_2 builder = new m0.e_2("Outlined.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = m0.G.a;
            g0.X_2 fill = new g0.X_2(g0.u_2.b);
            // The icon is made of three runs of commands, each finished with f.i(). All of them
            // collect in the node list f.k, which is handed to m0.e_2.a further down.
            N.V0 f = new N.V0(2);
            f.q(16.0f, 1.0f);
            f.o(4.0f, 1.0f);
            f.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            f.v(14.0f);
            f.n(2.0f);
            f.o(4.0f, 3.0f);
            f.n(12.0f);
            f.o(16.0f, 1.0f);
            f.i();

            f.q(19.0f, 5.0f);
            f.o(8.0f, 5.0f);
            f.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            f.v(14.0f);
            f.k(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            f.n(11.0f);
            f.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            f.o(21.0f, 7.0f);
            f.k(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            f.i();

            f.q(19.0f, 21.0f);
            f.o(8.0f, 21.0f);
            f.o(8.0f, 7.0f);
            f.n(11.0f);
            f.v(14.0f);
            f.i();
            // The node list and the fill are passed to m0.e_2.a with the builder, and only after
            // that does builder.b() produce the finished vector.
            m0.e_2.a(builder, f.k, fill);
            copyIcon = builder.b();
            x4.b_2.e = copyIcon;
        }
        copy = copyIcon;
        // Edit and push pin come straight from the material icons library, so they need no holder
        // check or path building.
        secondaryIcon = EditKt.getEdit(Icons.Outlined.INSTANCE);
        tertiaryIcon = PushPinKt.getPushPin(Icons.Outlined.INSTANCE);

        // Forward uses the same check-then-build pattern as copy, with q0.c_2.b as its holder, and
        // its commands form a single run finished by one f.i().
        ImageVector forwardIcon = q0.c_2.b;
        if (forwardIcon == null) {
            m0.e_2 builder = new m0.e_2("AutoMirrored.Outlined.Forward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
            int fillType = m0.G.a;
            g0.X_2 fill = new g0.X_2(g0.u_2.b);
            N.V0 f = new N.V0(2);
            f.q(14.0f, 8.83f);
            f.o(17.17f, 12.0f);
            f.o(14.0f, 15.17f);
            f.u(14.0f);
            f.m(6.0f);
            f.v(-4.0f);
            f.n(8.0f);
            f.u(8.83f);
            f.q(12.0f, 4.0f);
            f.v(4.0f);
            f.m(4.0f);
            f.v(8.0f);
            f.n(8.0f);
            f.v(4.0f);
            f.p(8.0f, -8.0f);
            f.p(-8.0f, -8.0f);
            f.i();
            m0.e_2.a(builder, f.k, fill);
            forwardIcon = builder.b();
            q0.c_2.b = forwardIcon;
        }
        forward = forwardIcon;

        // Check circle caches in u6.d_2.g. Its command object comes from A.S_2.b(12.0f, 2.0f)
        // instead of a fresh N.V0(2), so its first point is set by that call.
        ImageVector checkCircleIcon = u6.d_2.g;
        if (checkCircleIcon == null) {
            m0.e_2 builder = new m0.e_2("Outlined.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = m0.G.a;
            g0.X_2 fill = new g0.X_2(g0.u_2.b);
            N.V0 f = A.S_2.b(12.0f, 2.0f);
            f.j(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
            f.s(4.48f, 10.0f, 10.0f, 10.0f);
            f.s(10.0f, -4.48f, 10.0f, -10.0f);
            f.r(17.52f, 2.0f, 12.0f, 2.0f);
            f.i();

            f.q(12.0f, 20.0f);
            f.k(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
            f.s(3.59f, -8.0f, 8.0f, -8.0f);
            f.s(8.0f, 3.59f, 8.0f, 8.0f);
            f.s(-3.59f, 8.0f, -8.0f, 8.0f);
            f.i();

            f.q(16.59f, 7.58f);
            f.o(10.0f, 14.17f);
            f.p(-2.59f, -2.58f);
            f.o(6.0f, 13.0f);
            f.p(4.0f, 4.0f);
            f.p(8.0f, -8.0f);
            f.i();
            m0.e_2.a(builder, f.k, fill);
            checkCircleIcon = builder.b();
            u6.d_2.g = checkCircleIcon;
        }
        checkCircle = checkCircleIcon;

        // Delete caches in a.a_2.e and is built from two runs of commands.
        ImageVector deleteIcon = a.a_2.e;
        if (deleteIcon == null) {
            m0.e_2 builder = new m0.e_2("Outlined.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = m0.G.a;
            g0.X_2 fill = new g0.X_2(g0.u_2.b);
            N.V0 f = new N.V0(2);
            f.q(16.0f, 9.0f);
            f.v(10.0f);
            f.m(8.0f);
            f.u(9.0f);
            f.n(8.0f);
            // The node list is taken out in the middle of the first run, so a
            // PathNode.RelativeMoveTo can be added straight to it between the helper calls.
            ArrayList nodes = f.k;
            nodes.add(new PathNode.RelativeMoveTo(-1.5f, -6.0f));
            f.n(-5.0f);
            f.p(-1.0f, 1.0f);
            f.m(5.0f);
            f.v(2.0f);
            f.n(14.0f);
            f.u(4.0f);
            f.n(-3.5f);
            f.p(-1.0f, -1.0f);
            f.i();

            f.q(18.0f, 7.0f);
            f.m(6.0f);
            f.v(12.0f);
            f.k(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            f.n(8.0f);
            f.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            f.u(7.0f);
            f.i();
            // Here nodes is the same list object as f.k, so it carries every command from both
            // runs, just as f.k does for the other icons.
            m0.e_2.a(builder, nodes, fill);
            deleteIcon = builder.b();
            a.a_2.e = deleteIcon;
        }
        delete = deleteIcon;

        // Download caches in c1.d_2.g and is built from three runs of commands.
        ImageVector downloadIcon = c1.d_2.g;
        if (downloadIcon == null) {
            m0.e_2 builder = new m0.e_2("Outlined.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = m0.G.a;
            g0.X_2 fill = new g0.X_2(g0.u_2.b);
            N.V0 f = new N.V0(2);
            f.q(19.0f, 9.0f);
            f.n(-4.0f);
            f.o(15.0f, 3.0f);
            f.o(9.0f, 3.0f);
            f.v(6.0f);
            f.o(5.0f, 9.0f);
            f.p(7.0f, 7.0f);
            f.p(7.0f, -7.0f);
            f.i();

            f.q(11.0f, 11.0f);
            f.o(11.0f, 5.0f);
            f.n(2.0f);
            f.v(6.0f);
            f.n(1.17f);
            f.o(12.0f, 13.17f);
            f.o(9.83f, 11.0f);
            f.o(11.0f, 11.0f);
            f.i();

            f.q(5.0f, 18.0f);
            f.n(14.0f);
            f.v(2.0f);
            f.o(5.0f, 20.0f);
            f.i();
            m0.e_2.a(builder, f.k, fill);
            downloadIcon = builder.b();
            c1.d_2.g = downloadIcon;
        }
        download = downloadIcon;

        // Bookmark caches in g5.c_2.f and is built from two runs of commands.
        ImageVector bookmarkIcon = g5.c_2.f;
        if (bookmarkIcon == null) {
            m0.e_2 builder = new m0.e_2("Outlined.BookmarkBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = m0.G.a;
            g0.X_2 fill = new g0.X_2(g0.u_2.b);
            N.V0 f = new N.V0(2);
            f.q(17.0f, 3.0f);
            f.o(7.0f, 3.0f);
            f.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            f.v(16.0f);
            f.p(7.0f, -3.0f);
            f.p(7.0f, 3.0f);
            f.o(19.0f, 5.0f);
            f.k(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            f.i();

            f.q(17.0f, 18.0f);
            f.p(-5.0f, -2.18f);
            f.o(7.0f, 18.0f);
            f.o(7.0f, 5.0f);
            f.n(10.0f);
            f.v(13.0f);
            f.i();
            m0.e_2.a(builder, f.k, fill);
            bookmarkIcon = builder.b();
            g5.c_2.f = bookmarkIcon;
        }
        bookmark = bookmarkIcon;
    }

	/**
	 * The getter names do not match the field contents: secondary returns the edit icon, tertiary
	 * the push pin, and primary the reply icon.
	 */
	public static ImageVector getSecondaryIcon() {
        return AppIcons.secondaryIcon;
    }

	public static ImageVector getTertiaryIcon() {
        return AppIcons.tertiaryIcon;
    }

	public static ImageVector getPrimaryIcon() {
        return AppIcons.primaryIcon;
    }

	public static ImageVector getBookmarkIcon() {
        return AppIcons.bookmark;
    }

	/**
	 * This returns checkCircle. No getter exists for copy, forward, delete or download.
	 */
	public static ImageVector getCheckIcon() {
        return AppIcons.checkCircle;
    }
}
