/*
 * Matches only files whose names start with "avatar"; prepareAvatar uses it to delete earlier
 * outputs.
 */
package app.ui2

class AvatarFileFilter : java.io.FileFilter {
    override fun accept(f: java.io.File) = f.name.startsWith("avatar")
}
