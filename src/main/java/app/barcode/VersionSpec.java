/*
 * Holds a fixed table of 30 symbol versions, each with total rows and columns, a second
 * rows-by-columns pair and an error-correction block layout. The constructor derives
 * totalCodewords from that layout by adding, for each block group, count times (codewordsPerBlock
 * plus the shared ecCodewordsPerBlock). BlockGroup and BlockConfig are plain holders that this sum
 * and callers read. toString yields only the version number.
 */
package app.barcode;

/** Symbol dimensions and error-correction block layout for each symbol version. */
public final class VersionSpec {

  /**
   * The entry at index i has versionNumber i + 1. Indexes 0 to 23 are the square sizes from 10x10
   * to 144x144 and indexes 24 to 29 are the rectangular ones. Only version 24 uses two block
   * groups.
   */
  public static final VersionSpec[] versions = {
      // 10x10
    new VersionSpec(1, 10, 10, 8, 8, new BlockConfig(5, new BlockGroup(1, 3))),
      // 12x12
    new VersionSpec(2, 12, 12, 10, 10, new BlockConfig(7, new BlockGroup(1, 5))),
      // 14x14
    new VersionSpec(3, 14, 14, 12, 12, new BlockConfig(10, new BlockGroup(1, 8))),
      // 16x16
    new VersionSpec(4, 16, 16, 14, 14, new BlockConfig(12, new BlockGroup(1, 12))),
      // 18x18
    new VersionSpec(5, 18, 18, 16, 16, new BlockConfig(14, new BlockGroup(1, 18))),
      // 20x20
    new VersionSpec(6, 20, 20, 18, 18, new BlockConfig(18, new BlockGroup(1, 22))),
      // 22x22
    new VersionSpec(7, 22, 22, 20, 20, new BlockConfig(20, new BlockGroup(1, 30))),
      // 24x24
    new VersionSpec(8, 24, 24, 22, 22, new BlockConfig(24, new BlockGroup(1, 36))),
      // 26x26
    new VersionSpec(9, 26, 26, 24, 24, new BlockConfig(28, new BlockGroup(1, 44))),
      // 32x32
    new VersionSpec(10, 32, 32, 14, 14, new BlockConfig(36, new BlockGroup(1, 62))),
      // 36x36
    new VersionSpec(11, 36, 36, 16, 16, new BlockConfig(42, new BlockGroup(1, 86))),
      // 40x40
    new VersionSpec(12, 40, 40, 18, 18, new BlockConfig(48, new BlockGroup(1, 114))),
      // 44x44
    new VersionSpec(13, 44, 44, 20, 20, new BlockConfig(56, new BlockGroup(1, 144))),
      // 48x48
    new VersionSpec(14, 48, 48, 22, 22, new BlockConfig(68, new BlockGroup(1, 174))),
      // 52x52
    new VersionSpec(15, 52, 52, 24, 24, new BlockConfig(42, new BlockGroup(2, 102))),
      // 64x64
    new VersionSpec(16, 64, 64, 14, 14, new BlockConfig(56, new BlockGroup(2, 140))),
      // 72x72
    new VersionSpec(17, 72, 72, 16, 16, new BlockConfig(36, new BlockGroup(4, 92))),
      // 80x80
    new VersionSpec(18, 80, 80, 18, 18, new BlockConfig(48, new BlockGroup(4, 114))),
      // 88x88
    new VersionSpec(19, 88, 88, 20, 20, new BlockConfig(56, new BlockGroup(4, 144))),
      // 96x96
    new VersionSpec(20, 96, 96, 22, 22, new BlockConfig(68, new BlockGroup(4, 174))),
      // 104x104
    new VersionSpec(21, 104, 104, 24, 24, new BlockConfig(56, new BlockGroup(6, 136))),
      // 120x120
    new VersionSpec(22, 120, 120, 18, 18, new BlockConfig(68, new BlockGroup(6, 175))),
      // 132x132
    new VersionSpec(23, 132, 132, 20, 20, new BlockConfig(62, new BlockGroup(8, 163))),
      // 144x144
    new VersionSpec(24, 144, 144, 22, 22, new BlockConfig(62, new BlockGroup(8, 156),
                                                  new BlockGroup(2, 155))),

    // Rectangulars

      // 8x18
    new VersionSpec(25, 8, 18, 6, 16, new BlockConfig(7, new BlockGroup(1, 5))),
       // 8x32
    new VersionSpec(26, 8, 32, 6, 14, new BlockConfig(11, new BlockGroup(1, 10))),
      // 12x26
    new VersionSpec(27, 12, 26, 10, 24, new BlockConfig(14, new BlockGroup(1, 16))),
      // 12x36
    new VersionSpec(28, 12, 36, 10, 16, new BlockConfig(18, new BlockGroup(1, 22))),
      // 16x36
    new VersionSpec(29, 16, 36, 14, 16, new BlockConfig(24, new BlockGroup(1, 32))),
      // 16x48
    new VersionSpec(30, 16, 48, 14, 22, new BlockConfig(28, new BlockGroup(1, 49)))
  };

  public final int versionNumber;
  public final int rows;
  public final int columns;
  /**
   * Unlike rows and columns, these values don't grow steadily: 26x26 stores 24 here, but 32x32
   * drops back to 14 and 64x64 to 14 again.
   */
  public final int dataRows;
  public final int dataColumns;
  public final BlockConfig blockConfig;
  /**
   * Computed once in the constructor. For example, version 1 gives 1 × (3 + 5) = 8 and version 24
   * gives 8 × (156 + 62) + 2 × (155 + 62) = 1744 + 434 = 2178.
   */
  public final int totalCodewords;

  public VersionSpec(int versionNumber,
                     int rows,
                     int columns,
                     int dataRows,
                     int dataColumns,
                     BlockConfig blockConfig) {
    this.versionNumber = versionNumber;
    this.rows = rows;
    this.columns = columns;
    this.dataRows = dataRows;
    this.dataColumns = dataColumns;
    this.blockConfig = blockConfig;

    int totalCodewords = 0;
    // The same error-correction count is added to every block of every group, so a group of n
    // blocks contributes n × (data + ec). Version 15, for example, gives 2 × (102 + 42) = 288.
    int ecCodewordsPerBlock = blockConfig.ecCodewordsPerBlock;
    BlockGroup[] groups = blockConfig.groups;
    for (BlockGroup group : groups) {
      totalCodewords += group.count * (group.codewordsPerBlock + ecCodewordsPerBlock);
    }

    this.totalCodewords = totalCodewords;
  }

  @Override
  public String toString() {
    // Prints only the number, so version 30 shows as "30" with no size attached.
    return String.valueOf(versionNumber);
  }

  /**
   * A run of count blocks, each with codewordsPerBlock codewords before the config's
   * error-correction codewords are added.
   */
  public static final class BlockGroup {
    public final int count;
    public final int codewordsPerBlock;

    public BlockGroup(int count, int codewordsPerBlock) {
      this.count = count;
      this.codewordsPerBlock = codewordsPerBlock;
    }
  }

  /**
   * A single ecCodewordsPerBlock applies to all of the groups. The two constructors differ only in
   * building a one-element or a two-element groups array.
   */
  public static final class BlockConfig {
    public final int ecCodewordsPerBlock;
    public final BlockGroup[] groups;

    public BlockConfig(int ecCodewordsPerBlock, BlockGroup group) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.groups = new BlockGroup[] { group };
    }

    public BlockConfig(int ecCodewordsPerBlock, BlockGroup group1, BlockGroup group2) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.groups = new BlockGroup[] { group1, group2 };
    }
  }
}
