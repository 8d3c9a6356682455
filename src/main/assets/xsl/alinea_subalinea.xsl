<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <!-- The paragraph with all its sub-paragraphs and their items. -->
  <xsl:template match="/*">
    <xsl:value-of select="concat(' (', @id, ') ', text)"/>
    <xsl:for-each select="sub">
      <xsl:value-of select="concat(' (', @id, ') ', text)"/>
      <xsl:for-each select=".//sub2 | .//sub3">
        <xsl:value-of select="concat(' – ', text)"/>
      </xsl:for-each>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
