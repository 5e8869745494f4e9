/*
 * Drives the post screens against the test database. seedPosts writes two users and two posts.
 * Each test seeds its data before starting a screen, then reads rendered rows, clicks row buttons
 * and checks both the database paths written and the intents started. The helpers doubts,
 * comments, comment, posts and confirm wrap steps shared between tests. shared reads back the
 * share chooser, and assertLetsGo counts attached listeners per path through
 * TestDatabase.listeners to check that rows and screens detach.
 */
package com.talbenor.freeco;

import static com.google.firebase.database.TestDatabase.listeners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talbenor.freeco.supportActivities.Bookmarks;
import com.talbenor.freeco.supportActivities.CommentsActivity;
import com.talbenor.freeco.supportActivities.FullScreenImageActivity;
import com.talbenor.freeco.supportActivities.NotificationActivity;
import com.talbenor.freeco.supportActivities.UsersPost;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Doubts, comments, notifications, bookmarks and my posts. */
public class PostsTest extends AppTest {
    /**
     * Uid of the second user: it is a Users key, the author of p1 and the owner of comment
     * notifications in several tests.
     */
    private static final String RAVI = "ravi-uid";

    /** p1: Ravi's older text post, with a comment under an earlier push key; p2: my newer image post. */
    private static void seedPosts() {
        // The names seeded here are what rows show in mom_name and what comment notifications
        // carry as commenter_name.
        seed("Users/" + ME, "{\"name\": \"Asha\", \"thumb_image\": \"https://t/asha.jpg\"}");
        seed("Users/" + RAVI, "{\"name\": \"Ravi\", \"thumb_image\": \"https://t/ravi.jpg\"}");
        // p1 has one comment under -A1, so its comment count reads "1" and its comment list holds
        // two rows after one new comment; its "noimage" value hides the row's image view.
        seed("AllPosts/p1", "{\"by\": \"" + RAVI + "\", \"timestamp\": 1000, \"type\": \"text\", \"text\": \"Old question\", \"image\": \"noimage\","
                + " \"comments\": {\"-A1\": {\"commenter_uid\": \"" + ME + "\", \"commenter_name\": \"Asha\", \"comment_text\": \"Hi\", \"timestamp\": 1500}}}");
        // p2 is newer (2000 against 1000) and has a real image URL, which the full-screen viewer
        // receives.
        seed("AllPosts/p2", "{\"by\": \"" + ME + "\", \"timestamp\": 2000, \"type\": \"image\", \"text\": \"New question\", \"image\": \"https://i/p2.jpg\"}");
        // The UsersPost index holds only by and timestamp, yet the my-posts row shows "New
        // question", so the text comes from AllPosts/p2.
        seed("UsersPost/" + ME + "/p2", "{\"by\": \"" + ME + "\", \"timestamp\": 2000}");
    }

    /**
     * Page 1 of coursePager holds the doubts list; the idle lets that page build before its list
     * is looked up.
     */
    private static RecyclerView doubts(MainActivityCourse home) {
        ((ViewPager) home.findViewById(R.id.coursePager)).setCurrentItem(1);
        idle();
        return home.findViewById(R.id.user_moments_rv);
    }

    @Test
    public void doubtsListsAllPostsNewestFirstWithTheirRowActions() {
        seedPosts();
        MainActivityCourse home = onTab(MainActivityCourse.class, R.id.nav_practice);
        RecyclerView list = doubts(home);
        View old = row(list, 0).itemView;
        View mine = row(list, 1).itemView;
        idle();
        assertTrue(mine.getTop() < old.getTop());
        assertEquals("Old question", text(old, R.id.mom_text_item));
        assertEquals("Ravi", text(old, R.id.mom_name));
        assertEquals("1", text(old, R.id.mom_comments_text));
        assertEquals(View.GONE, old.findViewById(R.id.mom_image_view).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mom_image_view).getVisibility());

        // The comment button passes the post key as moment_id and the author's uid, not their
        // display name, as name.
        click(old.findViewById(R.id.mom_comment_but));
        Intent comments = started(home, CommentsActivity.class);
        assertEquals("p1", comments.getStringExtra("moment_id"));
        assertEquals(RAVI, comments.getStringExtra("name"));

        // A bookmark copies every post field except comments; timestamp comes back as 1000L
        // because database numbers are read as Long.
        click(old.findViewById(R.id.bookmark_but));
        assertEquals(Map.of("by", RAVI, "timestamp", 1000L, "type", "text", "text", "Old question", "image", "noimage"),
                value("Bookmarks/" + ME + "/p1"));

        // Sharing from the doubts list sends the text plus "..", without the app line that the
        // bookmarks and my-posts screens add.
        click(old.findViewById(R.id.share_but));
        assertEquals("Old question..", shared(home));

        click(mine.findViewById(R.id.mom_image_view));
        assertEquals("https://i/p2.jpg", started(home, FullScreenImageActivity.class).getStringExtra("image_url"));
    }

    /** The text that the "Share via" chooser, started last, hands on. */
    private static String shared(Activity screen) {
        // The chooser must carry the "Share via" title; the actual send intent sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Suffix that the bookmarks and my-posts screens add after the post text when sharing: "..",
     * spaces, a newline, a promotional line and a store link.
     */
    private static final String APP_LINE = "..  \n Answer questions and get rewards #Download #FreeCo"
            + " https://play.google.com/store/apps/details?id=com.talbenor.freeco";

    /**
     * Passes the same moment_id and name extras that the row's comment button sends, plus a "time"
     * of "now".
     */
    private static CommentsActivity comments(String post, String author) {
        return start(CommentsActivity.class, new Intent().putExtra("moment_id", post).putExtra("name", author).putExtra("time", "now"));
    }

    private static void comment(CommentsActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.Add_comment_et)).setText(text);
        click(screen.findViewById(R.id.sub_comment_but));
    }

    @Test
    public void commentOnAnotherUsersPostNotifiesItsAuthor() {
        seedPosts();
        // The author passed is RAVI, not ME, so this comment is on another user's post.
        CommentsActivity screen = comments("p1", RAVI);
        assertEquals("Old question", text(screen.getWindow().getDecorView(), R.id.comment_moment_text));
        comment(screen, "Try past papers");

        RecyclerView list = screen.findViewById(R.id.comments_rv);
        // Two rows: the seeded -A1 comment at position 0 and the new one appended at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Try past papers", text(row(list, 1).itemView, R.id.comment_text_content));
        // The notification is stored under the author's uid and the post key, and carries the
        // commenter's uid and name, the comment and the post's text.
        Map<?, ?> noti = (Map<?, ?>) value("CommentNoti/" + RAVI + "/p1");
        assertEquals(ME, noti.get("commenter_uid"));
        assertEquals("Asha", noti.get("commenter_name"));
        assertEquals("Try past papers", noti.get("comment_text"));
        assertEquals("Old question", noti.get("moment_text"));
        // Two unread flags are raised, one for the post and one named home_check; the
        // notifications screen later sets home_check back to "false".
        assertEquals("true", value("CommentNoti/NotiUpdated/" + RAVI + "/p1"));
        assertEquals("true", value("CommentNoti/NotiUpdated/" + RAVI + "/home_check"));
    }

    @Test
    public void commentOnYourOwnPostNotifiesNobodyAndAnEmptyOneIsRefused() {
        seedPosts();
        // ME is both the author and the commenter here.
        CommentsActivity screen = comments("p2", ME);
        // Spaces only count as an empty comment: a toast appears and no comments node is created.
        comment(screen, "   ");
        assertEquals("Write a comment first", ShadowToast.getTextOfLatestToast());
        assertNull(value("AllPosts/p2/comments"));

        comment(screen, "Answer: 42");
        assertEquals(1, ((Map<?, ?>) value("AllPosts/p2/comments")).size());
        // Commenting on your own post writes no CommentNoti node at all.
        assertNull(value("CommentNoti"));
    }

    @Test
    public void notificationsShowUnreadCommentsAndATapReadsThem() {
        seedPosts();
        seed("CommentNoti/" + ME + "/p2", "{\"commenter_uid\": \"" + RAVI + "\", \"commenter_name\": \"Ravi\", \"comment_text\": \"Nice\","
                + " \"moment_text\": \"" + "y".repeat(60) + "\", \"timestamp\": 3000}");
        // The "true" flag for p2 marks that notification unread, so its row starts yellow.
        seed("CommentNoti/NotiUpdated/" + ME, "{\"p2\": \"true\", \"home_check\": \"true\"}");
        NotificationActivity screen = start(NotificationActivity.class);
        // Opening the screen resets home_check to "false" while the per-post flag stays "true".
        assertEquals("false", value("CommentNoti/NotiUpdated/" + ME + "/home_check"));
        assertEquals(View.GONE, screen.findViewById(R.id.img_no_noti).getVisibility());

        View noti = row(screen.findViewById(R.id.comments_rv), 0).itemView;
        assertEquals("Ravi answered on:", text(noti, R.id.comment_item_text));
        // Worked cut: 60 "y" characters become the first 45 plus "...", wrapped in
        // space-quote-space on both sides.
        assertEquals(" \" " + "y".repeat(45) + "... \" ", text(noti, R.id.comment_item_ques));
        assertEquals("Nice", text(noti, R.id.comment_text_content));
        View background = noti.findViewById(R.id.unit_list);
        assertEquals(ContextCompat.getColor(screen, R.color.yellow), ((ColorDrawable) background.getBackground()).getColor());

        // A tap sets p2's flag to "false", repaints the row light grey and opens the comments of
        // p2.
        click(noti.findViewById(R.id.noti_card));
        assertEquals("false", value("CommentNoti/NotiUpdated/" + ME + "/p2"));
        assertEquals(ContextCompat.getColor(screen, R.color.lightgrey), ((ColorDrawable) background.getBackground()).getColor());
        Intent comments = started(screen, CommentsActivity.class);
        assertEquals("p2", comments.getStringExtra("moment_id"));
    }

    @Test
    public void notificationPreviewsKeepShortTextsWhole() {
        seedPosts();
        seed("CommentNoti/" + ME + "/p2", "{\"commenter_uid\": \"" + RAVI + "\", \"commenter_name\": \"Ravi\", \"comment_text\": \"Nice\","
                + " \"moment_text\": \"Short one\", \"timestamp\": 3000}");
        // A "false" flag means already read, so the row is light grey from the start.
        seed("CommentNoti/NotiUpdated/" + ME, "{\"p2\": \"false\"}");
        NotificationActivity screen = start(NotificationActivity.class);
        View noti = row(screen.findViewById(R.id.comments_rv), 0).itemView;
        // "Short one" has 9 characters, under the cut, so it is shown whole with no "...".
        assertEquals(" \" Short one \" ", text(noti, R.id.comment_item_ques));
        assertEquals(ContextCompat.getColor(screen, R.color.lightgrey),
                ((ColorDrawable) noti.findViewById(R.id.unit_list).getBackground()).getColor());
    }

    /** The list of a bookmarks or my-posts screen once its placeholder rows are gone. */
    private static RecyclerView posts(Activity screen) {
        // Both my-posts tests call this again before reading a later row, which waits another 3
        // seconds.
        idleFor(3000);
        return screen.findViewById(R.id.user_moments_rv);
    }

    private static void confirm() {
        // Presses the positive button of the most recent AlertDialog, which here is the delete
        // confirmation.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void bookmarksListTheSavedPostsAndDeleteRemovesOne() {
        seedPosts();
        // "gone" has no AllPosts entry, and its timestamp of 500 is older than p1's 1000.
        seed("Bookmarks/" + ME, "{\"p1\": {\"by\": \"" + RAVI + "\", \"timestamp\": 1000}, \"gone\": {\"by\": \"" + RAVI + "\", \"timestamp\": 500}}");
        Bookmarks screen = start(Bookmarks.class);
        RecyclerView list = posts(screen);
        // Row 0 is the older "gone" bookmark, so rows run oldest first; its missing post shows
        // this placeholder text.
        assertEquals("xxx...Question deleted by its maker...xxx", text(row(list, 0).itemView, R.id.mom_text_item));
        View saved = row(list, 1).itemView;
        assertEquals("Old question", text(saved, R.id.mom_text_item));
        assertEquals("Ravi", text(saved, R.id.mom_name));

        // A post that is already bookmarked is not written again, and a snackbar says so.
        click(saved.findViewById(R.id.bookmark_but));
        assertEquals("Already a bookmark", snackbar(list));
        click(saved.findViewById(R.id.share_but));
        assertEquals("Old question" + APP_LINE, shared(screen));

        // Deleting removes only p1's bookmark: "gone" stays in the database and the adapter drops
        // to one row.
        click(saved.findViewById(R.id.mom_item_delete));
        confirm();
        assertEquals(Map.of("gone", Map.of("by", RAVI, "timestamp", 500L)), value("Bookmarks/" + ME));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Opens screen, shows its first row, and checks what stays attached then and once it stops. */
    private static void assertLetsGo(Class<? extends Activity> screen, int list, String query, String... rowPaths) {
        // The controller is kept so the screen can be paused and stopped after the row checks.
        ActivityController<? extends Activity> controller = open(screen, new Intent());
        idleFor(3000);
        // Binding row 0 starts that row's reads, and the idle lets them finish; after that each
        // row path must have no listener left.
        row(controller.get().findViewById(list), 0);
        idle();
        // The path doubles as the assertion message, so a failure names the path that is still
        // attached.
        for (String path : rowPaths) assertEquals(path, 0, listeners(path));
        controller.pause().stop();
        // Only after pause and stop is the screen's own query path required to drop to zero
        // listeners.
        assertEquals(query, 0, listeners(query));
    }

    @Test
    public void postScreensLetGoOfTheDatabaseOnceARowIsShownAndWhenStopped() {
        seedPosts();
        seed("Bookmarks/" + ME, "{\"p1\": {\"by\": \"" + RAVI + "\", \"timestamp\": 1000}}");
        seed("CommentNoti/" + ME + "/p2", "{\"commenter_uid\": \"" + RAVI + "\", \"commenter_name\": \"Ravi\", \"comment_text\": \"Nice\","
                + " \"moment_text\": \"Short one\", \"timestamp\": 3000}");
        seed("CommentNoti/NotiUpdated/" + ME, "{\"p2\": \"true\"}");
        // Bookmark rows read the post's comments and its author; my-posts rows read p2's comments
        // and my user; notification rows read only the commenter's user.
        assertLetsGo(Bookmarks.class, R.id.user_moments_rv, "Bookmarks/" + ME, "AllPosts/p1/comments", "Users/" + RAVI);
        assertLetsGo(UsersPost.class, R.id.user_moments_rv, "UsersPost/" + ME, "AllPosts/p2/comments", "Users/" + ME);
        assertLetsGo(NotificationActivity.class, R.id.comments_rv, "CommentNoti/" + ME, "Users/" + RAVI);
    }

    @Test
    public void bookmarksWithNoneSaySo() {
        // With nothing seeded, the empty state is a snackbar on the swipe-refresh layout.
        Bookmarks screen = start(Bookmarks.class);
        assertEquals("No Bookmarks Yet", snackbar(screen.findViewById(R.id.swipe_refresh_layout)));
    }

    @Test
    public void myPostsListMinesAndBookmarkCopiesThePostAndShareSendsItsText() {
        seedPosts();
        // p3 is newer than p2 (3000 against 2000), yet it lands at row 1, since this list also
        // runs oldest first.
        seed("AllPosts/p3", "{\"by\": \"" + ME + "\", \"timestamp\": 3000, \"type\": \"text\", \"text\": \"My note\", \"image\": \"noimage\"}");
        seed("UsersPost/" + ME + "/p3", "{\"by\": \"" + ME + "\", \"timestamp\": 3000}");
        UsersPost screen = start(UsersPost.class);
        View mine = row(posts(screen), 0).itemView;
        assertEquals("New question", text(mine, R.id.mom_text_item));
        assertEquals("Asha", text(mine, R.id.mom_name));
        // My own posts show the delete view.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete_comment_view).getVisibility());

        click(mine.findViewById(R.id.bookmark_but));
        // Bookmarking from my posts writes the full post copy checked below and confirms with a
        // snackbar.
        assertEquals("Bookmarked in Profile", snackbar(mine));
        assertEquals(Map.of("by", ME, "timestamp", 2000L, "type", "image", "text", "New question", "image", "https://i/p2.jpg"),
                value("Bookmarks/" + ME + "/p2"));

        // posts() idles 3 seconds again before row 1 is read, so the placeholder rows are gone by
        // then as well.
        click(row(posts(screen), 1).itemView.findViewById(R.id.share_but));
        assertEquals("My note" + APP_LINE, shared(screen));
    }

    @Test
    public void deletingMyBookmarkedPostRemovesItEverywhere() {
        seedPosts();
        // A comment notification on p2 is seeded so that the delete can be seen to clear it.
        seed("CommentNoti/" + ME + "/p2", "{\"commenter_uid\": \"" + RAVI + "\", \"comment_text\": \"Nice\"}");
        UsersPost screen = start(UsersPost.class);
        View mine = row(posts(screen), 0).itemView;
        // The post is bookmarked first, so a copy exists under Bookmarks before the delete.
        click(mine.findViewById(R.id.bookmark_but));
        click(mine.findViewById(R.id.mom_item_delete));
        confirm();
        // p2 was the only entry under UsersPost/ME and under CommentNoti/ME, so removing it leaves
        // both parent nodes null.
        assertNull(value("UsersPost/" + ME));
        assertNull(value("AllPosts/p2"));
        assertNull(value("CommentNoti/" + ME));
        assertEquals("Question Deleted", snackbar(screen.findViewById(R.id.swipe_refresh_layout)));
    }
}
