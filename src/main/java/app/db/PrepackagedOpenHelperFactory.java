/*
 * Each call to create first builds a helper from the delegate factory with the given
 * configuration, then wraps it in a new SQLiteCopyOpenHelper. The wrapper gets the context and
 * schema version from that same configuration, plus the name, file and Callable fixed at
 * construction. The delegate is called again on every create, so no helper is reused between
 * calls.
 */
package app.db;

import java.io.File;
import java.util.concurrent.Callable;

import androidx.room.SQLiteCopyOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Wraps another factory so that each helper it creates is a SQLiteCopyOpenHelper around the
 * delegate's helper, all sharing one name, file and source.
 */
public final class PrepackagedOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final SupportSQLiteOpenHelper.Factory delegate;

    private final String databaseName;
    private final File databaseFile;
    private final Callable prepackagedSource;

    public PrepackagedOpenHelperFactory(String databaseName, File databaseFile,
                                        Callable prepackagedSource, SupportSQLiteOpenHelper.Factory delegate) {
        this.databaseName = databaseName;
        this.databaseFile = databaseFile;
        this.prepackagedSource = prepackagedSource;
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The version comes from configuration.callback, so the wrapper and the delegate helper
        // use the same schema version.
        return new SQLiteCopyOpenHelper(
                configuration.context,
                this.databaseName,
                this.databaseFile,
                this.prepackagedSource,
                configuration.callback.version,
                this.delegate.create(configuration));
    }
}
